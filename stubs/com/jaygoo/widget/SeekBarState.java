// Stand-in for the jaygoo RangeSeekBar library's com.jaygoo.widget.SeekBarState (not served): the
// value of one thumb.
package com.jaygoo.widget;

public class SeekBarState {
    public float value;
}
