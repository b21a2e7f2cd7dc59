package app.db;

public interface TabDao {
}
