/*
 * Serializable holder that pairs a name with an array of content strings; the getters and setters
 * add no checks to the public fields.
 */
package com.vr9.cv62.tvl.bean;

import java.io.Serializable;

public class HomeMbData implements Serializable {
    public String name;
    public String[] content;

    public String[] getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public void setContent(String[] content) {
        this.content = content;
    }

    public void setName(String name) {
        this.name = name;
    }
}
