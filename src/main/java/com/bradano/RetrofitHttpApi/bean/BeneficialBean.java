/*
 * Holds one row built by its three-argument constructor. Setters can still replace each value
 * afterwards.
 */
package com.bradano.RetrofitHttpApi.bean;

/**
 * One benefit row of a package: icon resource, label and count.
 */
public class BeneficialBean {

    private int icon;
    private String name;
    /**
     * A second text alongside name; its getter and setter keep the trailing underscore.
     */
    private String name_;

    /**
     * The only constructor, so every instance starts with all three values given, though the
     * strings may be null.
     */
    public BeneficialBean(int icon, String name, String name_) {
        this.icon = icon;
        this.name = name;
        this.name_ = name_;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_() {
        return name_;
    }

    public void setName_(String name_) {
        this.name_ = name_;
    }
}
