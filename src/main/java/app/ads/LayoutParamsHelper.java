package app.ads;

/**
 * LayoutParamsHolder under the name the Adxmi banner uses.
 */
public class LayoutParamsHelper extends LayoutParamsHolder {
}
