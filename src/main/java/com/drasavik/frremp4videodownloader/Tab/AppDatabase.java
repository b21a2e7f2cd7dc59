package com.drasavik.frremp4videodownloader.Tab;

import app.db.TabDao;
import b.s.g_2;

/**
 * Declares the tab and finished-download store; the concrete implementation supplies the DAO.
 */
public abstract class AppDatabase extends g_2 {
    public abstract TabDao getAppDao();
}
