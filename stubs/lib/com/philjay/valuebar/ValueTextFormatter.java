// Stand-in for the ValueBar library, which no registry serves: the text a ValueBar draws.
package com.philjay.valuebar;

public interface ValueTextFormatter {

    String getValueText(float value, float minVal, float maxVal);

    String getMinVal(float minVal);

    String getMaxVal(float maxVal);
}
