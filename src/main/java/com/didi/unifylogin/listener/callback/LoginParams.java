/*
 * Mutable parameter bundle of a target, a name, a code and an enabled flag, whose setters return
 * this so calls can be chained.
 */
package com.didi.unifylogin.listener.callback;

public class LoginParams {
    private String target;
    private String name;
    private int code;
    private boolean enabled;

    public String getTarget() {
        return target;
    }

    public LoginParams setTarget(String target) {
        this.target = target;
        return this;
    }

    public String getName() {
        return name;
    }

    public LoginParams setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public LoginParams setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public int getCode() {
        return code;
    }

    /**
     * Unlike the other setters, this one returns void, so it must end a chain or be called on its
     * own.
     */
    public void setCode(int code) {
        this.code = code;
    }
}
