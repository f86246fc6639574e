package com.syvetor.business.activity;

/**
 * What a title-bar screen shows in its title bar.
 */
public class TitleBarOptions {
    public String title;
}
