// Stand-in for the ValueBar library, which no registry serves: the colour a ValueBar fills with.
package com.philjay.valuebar.colors;

public interface BarColorFormatter {

    int getColor(float value, float minVal, float maxVal);
}
