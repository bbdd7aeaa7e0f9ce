package com.cyrevo.app.model.common;

import com.cyrevo.app.utils.PlansKeeper;

/**
 * A promotion plan; the same record as PlansKeeper.Plans.
 */
public class PromoPlan extends PlansKeeper.Plans {

    /**
     * The arguments pass to PlansKeeper.Plans in the same order.
     */
    public PromoPlan(String name, int planCount, String planId, String planPrice) {
        super(name, planCount, planId, planPrice);
    }
}
