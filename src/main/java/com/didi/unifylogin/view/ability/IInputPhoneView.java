/*
 * Lets a presenter read the phone number typed on the entry screen.
 */
package com.didi.unifylogin.view.ability;

import com.didi.unifylogin.base.view.ability.ILoginBaseFragment;

/**
 * The phone page: the phone typed.
 */
public interface IInputPhoneView extends ILoginBaseFragment {

    String getPhone();
}
