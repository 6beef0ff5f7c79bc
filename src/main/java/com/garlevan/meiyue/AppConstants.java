/*
 * Groups constant strings; Permissions holds one service permission name.
 */
package com.garlevan.meiyue;

public final class AppConstants {
    public final static class Permissions {
        public final static String SERVICE_PERMISSION = "com.garlevan.ygmy.service.YgmyService.permission";
    }
}
