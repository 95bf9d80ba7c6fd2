/*
 * Form view contract for email input, exposing text, hint and submit labels, and showing a promo
 * configuration.
 */
package com.didi.unifylogin.view.ui;

import com.didi.unifylogin.base.net.pojo.response.SetEmailResponse;
import com.didi.unifylogin.base.view.page.FormView;

public interface EmailView extends FormView {

    String getInputText();

    String getHint();

    void showPromo(SetEmailResponse.PromoConfig promoConfig);

    String getSubmitLabel();

    String getSubmitHint();

}
