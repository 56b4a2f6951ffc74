/*
 * A concrete BaseFilter with no extra uniforms, built from StringDecoder-supplied sources. Its
 * initProgram only defers to the base.
 */
package graphics.filter;

import android.content.res.Resources;

import lib.text.codec.strings.StringDecoder;

public class DefaultFilter extends BaseFilter {
    public DefaultFilter(Resources resources) {
        super(resources, StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    public void initProgram() {
        super.initProgram();
    }
}
