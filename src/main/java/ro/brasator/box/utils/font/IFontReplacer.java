/*
 * Declares a font setter for each weight and style, in two forms, one taking a String path and one
 * taking a File, plus applyFont, which returns a boolean. Each setter has both forms, so callers
 * can pass either an asset location or a file on disk.
 */
package ro.brasator.box.utils.font;

import java.io.File;

public interface IFontReplacer {

    void setDefaultFont(final String assetsPath);

    void setDefaultFont(final File fontFile);

    void setThinFont(final String assetsPath);

    void setThinFont(final File fontFile);

    /**
     * This annotation only hides unused-declaration warnings for the String form of the light,
     * medium, bold, italic and bold italic setters, and has no runtime effect.
     */
    @SuppressWarnings("unused")
    void setLightFont(final String assetsPath);

    void setLightFont(final File fontFile);

    @SuppressWarnings("unused")
    void setMediumFont(final String assetsPath);

    void setMediumFont(final File fontFile);

    @SuppressWarnings("unused")
    void setBoldFont(final String assetsPath);

    void setBoldFont(final File fontFile);

    void setCondensedFont(final String assetsPath);

    void setCondensedFont(final File fontFile);

    @SuppressWarnings("unused")
    void setItalicFont(final String assetsPath);

    void setItalicFont(final File fontFile);

    @SuppressWarnings("unused")
    void setBoldItalicFont(final String assetsPath);

    void setBoldItalicFont(final File fontFile);

    boolean applyFont();

}
