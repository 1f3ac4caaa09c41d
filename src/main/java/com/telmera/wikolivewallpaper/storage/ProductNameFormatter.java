package com.telmera.wikolivewallpaper.storage;

import java.util.Locale;

/**
 * Writes the product name as a title: every word starts with a capital letter.
 */
public class ProductNameFormatter {

    private ProductNameFormatter() {
    }

    /**
     * A null name throws. Only the letter after whitespace changes: "hELLO world" becomes "HELLO
     * World".
     */
    public static String format(String productName) {
        StringBuilder title = new StringBuilder(productName.length());
        boolean wordStart = true;
        for (int i = 0; i < productName.length(); i++) {
            char c = productName.charAt(i);
            // The device locale applies, so on a Turkish device "i" becomes "İ".
            title.append(wordStart ? String.valueOf(c).toUpperCase(Locale.getDefault()) : String.valueOf(c));
            wordStart = Character.isWhitespace(c);
        }
        return title.toString();
    }
}
