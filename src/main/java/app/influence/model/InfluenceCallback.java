/*
 * Callback that receives an outcome's name, value, type and result.
 */
package app.influence.model;

import app.push.OutcomeResult;

public interface InfluenceCallback {
    void notifyOutcome(String name, int value, OutcomeType outcomeType, OutcomeResult outcomeResult);
}
