package com.didi.unifylogin.base.view.ability;

import com.didi.unifylogin.base.net.pojo.response.ActionResponse;

/**
 * Base filler fragment.
 */
public interface ILoginBaseFillerFragment extends ILoginBaseFragment {

    /**
     * Get user selected filler action.
     *
     * @return see {@link ActionResponse.Action}
     */
    ActionResponse.Action getSelectedAction();

}
