/*
 * Immutable pairing of an influence id with its channel; the constructor passes each argument,
 * with its name, to b_2.e before storing it.
 */
package app.influence.model;

import app.push.tracking.model.InfluenceChannel;

import i.f.a.b_2;

public class InfluenceInfo {
    public final String influenceId;
    public final InfluenceChannel channel;

    public InfluenceInfo(String influenceId, InfluenceChannel channel) {
        b_2.e(influenceId, "influenceId");
        b_2.e(channel, "channel");
        this.influenceId = influenceId;
        this.channel = channel;
    }
}
