package com.dalbenex.eyecareplus.test;

/**
 * One symbol of an acuity or contrast chart. The type is the chart's name in lower case
 * ("letter", "number", "landolt", "e_chart", "lea"); a picture chart draws drawable
 * "type_name", and a letter or number chart shows the name as text.
 */
public class Optotype {

    public String name;
    public String type;

    public Optotype(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getValue() {
        return name;
    }

    public String getType() {
        return type;
    }
}
