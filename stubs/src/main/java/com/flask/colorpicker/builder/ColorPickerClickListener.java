// Stand-in for the colour picker library's ColorPickerClickListener (com.flask.colorpicker),
// which is not served: the picker dialog's positive button hands it the picked colour.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
