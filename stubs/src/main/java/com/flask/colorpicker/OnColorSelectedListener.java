// Stand-in for the colour picker library's OnColorSelectedListener (com.flask.colorpicker),
// which is not served: told each colour that a touch picks on the wheel.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
