/*
 * Supplies a fixed catalogue of three post plans and a public key string constant. getPlans builds
 * a new list on each call, so changing the returned list never affects later calls.
 */
package com.cyrevo.app.utils;

import java.util.ArrayList;
import java.util.List;

public class PlansKeeper {


    public static final String BASE_64_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    public static List<Plans> getPlans() {

        List<Plans> plansDatas = new ArrayList<>();
        plansDatas.clear();

        plansDatas.add(new Plans("1 Post Plan", 1, "1_post", "1.99"));
        plansDatas.add(new Plans("20 Posts Plan", 20, "20_posts", "29.99"));
        plansDatas.add(new Plans("35 Posts Plan", 35, "35_posts", "49.99"));

        return plansDatas;
    }

    /**
     * Read-only plan record: its fields are private and have only getters. The price is kept as
     * text, for example "29.99" for the 20-post plan with id "20_posts".
     */
    public static class Plans {
        private String name;
        private int planCount;
        private String planId;
        private String planPrice;

        public String getName() {
            return name;
        }

        public int getPlanCount() {
            return planCount;
        }

        public String getPlanId() {
            return planId;
        }


        public String getPlanPrice() {
            return planPrice;
        }

        public Plans(String name, int planCount, String planId, String planPrice) {
            this.name = name;
            this.planCount = planCount;
            this.planId = planId;
            this.planPrice = planPrice;
        }
    }
}
