/*
 * Lists the app's two interface languages. Each entry carries a position index, a label shown to
 * users and a short language code.
 */
package com.bralevex.edu.module.personal.model;

public enum LANGUAGE_TYPE {
    CHINESE(0,"简体中文","zh"),
    ENGLISH(1,"English","en");
    int   index;
    String name;
    String lang;
    LANGUAGE_TYPE(int index,String name,String lang){
        this.index= index;
        this.name = name;
        this.lang = lang;
    }
    public int getIndex(){
        return index;
    }

    public String getName() {
        return name;
    }

    public String getLang() {
        return lang;
    }
}
