/*
 * Keeps a process-wide current page ID in a static field and maps a confirm-page type code carried
 * by PoiSelectParam to a page name string.
 */
package com.sdk.address.util;

import com.sdk.poibase.PoiSelectParam;

/**
 * 记录当前页面位置。
 *
 */
public class EntrancePageState {

    /**
     * 页面ID
     */
    public final static int PAGE_ID_101 = 101;

    /**
     * 页面ID
     */
    public final static int PAGE_ID_102 = 102;

    /**
     * 页面ID
     */
    public final static int PAGE_ID_103 = 103;

    /**
     * 页面ID
     */
    public final static int PAGE_ID_104 = 104;

    /**
     * 页面ID
     */
    public final static int PAGE_ID_105 = 105;

    /**
     * 页面ID
     */
    public final static int PAGE_ID_106 = 106;

    /**
     * 页面ID
     */
    public final static int PAGE_ID_107 = 107;

    /**
     * Starts at -1, which lies outside the 101 to 107 page IDs, until setCurrentPage is called;
     * being static, the value is shared by every caller in the process.
     */
    private static int currentPage = -1;

    public static void setCurrentPage(int page) {
        currentPage = page;
    }

    public static int getCurrentPage() {
        return currentPage;
    }

    /**
     * 解析确认页面名页码为正式名
     */
    public static String resolveEntrancePage(PoiSelectParam param) {
        // Any type code other than 1 to 4 keeps confirmEntrancePage as given; for example, type 2
        // returns "checkpage" and type 0 returns the param's own name.
        String confirmPageName = param.confirmEntrancePage;
        switch (param.entranceDepartureConfirmPageType) {
            case 1:
                confirmPageName = "startdestination";
                break;
            case 2:
                confirmPageName = "checkpage";
                break;
            case 3:
                confirmPageName = "orderblock";
                break;
            case 4:
                confirmPageName = "airportpage";
                break;
            default:
                break;
        }
        return confirmPageName;
    }
}
