/*
 * Holds a direct and an indirect outcome body in public, mutable fields; toString renders both
 * inside an OSOutcomeSource{…} prefix.
 */
package app.influence.model;

import app.core.text.util.StringBuilders;

public final class OutcomeSource {
    public OutcomeBody directBody;
    public OutcomeBody indirectBody;

    public OutcomeSource(OutcomeBody directBody, OutcomeBody indirectBody) {
        this.directBody = directBody;
        this.indirectBody = indirectBody;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.newBuilder("OSOutcomeSource{directBody=");
        // A null body prints as the text null, because StringBuilder.append(Object) writes "null"
        // for null.
        builder.append(this.directBody);
        builder.append(", indirectBody=");
        builder.append(this.indirectBody);
        builder.append('}');
        return builder.toString();
    }
}
