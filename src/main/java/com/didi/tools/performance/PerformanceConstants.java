/*
 * Holds the key-name strings used for performance data, three integer launch-mode codes, and a
 * lookup that turns a launch-mode code into a display label.
 */
package com.didi.tools.performance;

public class PerformanceConstants {

    /**
     * 冷启动开始耗时参数
     */
    public static final String firstLoadCost = "first_load_cost";

    public static final String mainPageName = "main_page_name";

    /**
     * 首页数据耗时
     */
    public static final String entireLoadCost = "entire_load_cost";

    public static final String techDaggerLaunch = "tech_dagger_launch";

    /**
     * [冷启动耗时]
     */
    public static final String totalCost = "total_cost";

    /**
     * | 界面 | 累计耗时（整个页面的耗时）
     */
    public static final String pageTotalCost = "page_total_cost";

    /**
     * | api 请求 | 累计耗时
     */
    public static final String apiTotalCost = "api_total_cost";

    /**
     * 一个页面下 所有api相加 累计耗时
     */
    public static final String stagesTotalDuration = "stages_total_duration";

    /**
     * 一个页面 包含的api 数组
     */
    public static final String apis = "apis";

    public static final String pages = "pages";

    public static final String basics = "basics";

    public static final String importance = "importance";

    public static final String techDaggerPage = "tech_dagger_page";

    public static final String customs = "customs";

    public static final String name = "name";

    public static final String stages = "stages";

    /**
     * | 界面 | 容器
     */
    public static final String type = "type";

    public static final String android = "android";

    public static final String extras = "extras";

    public static final String excludeTimes = "excludeTimes";

    /**
     * 拦截器 耗时
     */
    public static final String process1 = "process1";

    public static final String process2 = "process2";

    public static final String launchMode = "launchMode";

    public static final String launchModeName = "launchModeName";

    /**
     * Codes 1, 2 and 3 are the case labels of getLaunchModeName, so changing a value here changes
     * which code maps to which label.
     */
    public static final int launchModeLaunch = 1;

    public static final int launchModePull = 2;

    public static final int launchModeSelf = 3;

    /**
     * Returns the label for codes 1 to 3. Any other value, such as 0 or 4, falls through to the
     * default and yields an empty string rather than null.
     */
    public static String getLaunchModeName(int launchMode){
        switch (launchMode){
            case PerformanceConstants.launchModeLaunch:
                return "launch启动";
            case PerformanceConstants.launchModePull:
                return "拉端启动";
            case PerformanceConstants.launchModeSelf:
                return "自启动";
            default:
                return "";
        }
    }
}
