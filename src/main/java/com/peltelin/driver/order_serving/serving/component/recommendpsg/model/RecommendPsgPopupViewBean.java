/*
 * Flattens a recommendation into the card's display fields: from copies the texts, popup url,
 * ratio and close text out of the response data, along with the order id and the auto-show flag.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.model;

import java.io.Serializable;

/**
 * What the recommend-passenger card shows: the recommendation of the server for an order, and
 * whether it came with the answer (auto) or was shown again.
 */
public class RecommendPsgPopupViewBean implements Serializable {

    public String oid;
    public String title;
    public String content;
    public String url;
    public float ratio = 1f;
    public String closeText;
    public boolean autoShow;

    public static RecommendPsgPopupViewBean from(String oid, RecommendPsgResponse.Data data, boolean autoShow) {
        RecommendPsgPopupViewBean bean = new RecommendPsgPopupViewBean();
        bean.oid = oid;
        bean.autoShow = autoShow;
        // With null data only oid and autoShow are set; the texts stay null and ratio keeps 1.
        if (data != null) {
            bean.title = data.getTitle();
            bean.content = data.getContent();
            bean.url = data.getUrl();
            bean.ratio = data.getRatio();
            if (data.getStyleInfo() != null) {
                bean.closeText = data.getStyleInfo().getCloseText();
            }
        }
        return bean;
    }
}
