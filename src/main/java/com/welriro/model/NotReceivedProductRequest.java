/*
 * Bundles a single date, a status, and customer and brand ids into a not-received product report.
 * All values are set once by the constructor and have no getters.
 */
package com.welriro.model;

    public class NotReceivedProductRequest {
        private String date;
        private String status;
        private String customer_id;
        private String brand_id;

        public NotReceivedProductRequest(String date, String status, String customer_id, String brand_id) {
            this.date = date;
            this.status = status;
            this.customer_id = customer_id;
            this.brand_id = brand_id;
        }
    }
