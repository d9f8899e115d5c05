package zw.zw.utils;

/**
 * Settings that differ from one vendor's build of the app to another's.
 */
public interface VendorsManager {

    /*1 shows the tab of females who accept polygamy*/
    int SHOW_FEMALES_ACCEPT_MULTI = 1;

    /**
     * Support address of this vendor's build.
     */
    String APP_SUPPORT_EMAIL = "support@app-site.example";
}
