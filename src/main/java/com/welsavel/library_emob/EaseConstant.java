package com.welsavel.library_emob;

/**
 * EaseUI's constants class: the app's Constant extends it and uses none of its values, so it holds none.
 */
public class EaseConstant {
}
