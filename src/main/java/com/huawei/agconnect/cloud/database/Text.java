/*
 * Holds a mutable string whose content is never null: both the constructor and set turn null into
 * an empty string, so new Text(null) equals new Text(). equals and hashCode use only the content,
 * and toString returns it unchanged.
 */
package com.huawei.agconnect.cloud.database;

public final class Text {
    private String mContent = "";

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof Text)) return false;
        Text other = (Text) object;
        return this.mContent == null
                ? other.mContent == null
                : this.mContent.equals(other.mContent);
    }

    public void set(String content){
        if (content == null){
            mContent = "";
        }else{
            mContent = content;
        }
    }

    public Text(String content) {
        if (content == null){
            mContent = "";
        }else{
            mContent = content;
        }
    }

    public Text(){
        mContent = "";
    }

    public String get() {
        return mContent;
    }

    @Override
    public int hashCode() {
        return mContent == null ? 0 : mContent.hashCode();
    }

    @Override
    public String toString() {
        return mContent;
    }
}
