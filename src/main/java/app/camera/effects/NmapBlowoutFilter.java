/*
 * Sets up a camera filter that uses two textures. The constructor gives CameraFilterBase the
 * context and a StringDecoder.decode result, then adds the N-Map drawable and the Blowout
 * drawable, in that order. A static initializer decodes the same literal once, when the class is
 * loaded.
 */
package app.camera.effects;

import android.content.Context;

import app.camera.R;
import lib.text.codec.strings.StringDecoder;

/**
 * Реализация фильтра N-Map Blowout
 */
public class NmapBlowoutFilter extends CameraFilterBase {
    
    // Строка шейдера декодируется уже при загрузке класса
    static {
        // Executes once per class load, ahead of any instance, independent of the constructor's
        // own decode.
        StringDecoder.decode("ERhcNgQSA1Y7TQ0FTiVNBwZWNBlaYBlfTRcLSywEDw0ZPQQGAkl1GwQJC3UZBBJNIB8EKVY6HwUDVzQZBFEzdWdBH1c8Cw4YVHUeAAdJOQgTWH11BA8aTCEkDAteMDkEEk0gHwRRM3UYDwNfOh8MSko0ABEGXCdfJUpQOx0UHnA4DAYPbTAVFR9LMF9aYBlfTRcFUDFNDAtQO0VIYBkuZ0FKGXVNa0oZdU1BHFw2XkEeXC0IDUoEdRkEEk0gHwRYfX0EDxpMISQMC14wOQQSTSAfBEYZIQgZHkwnCCIFVicJCARYIQhIREsyD1pgGXVNQUozdU1BShkhCBkPVXVQQRxcNl5JYBl1TUFKGXVNQUoZdU1BShl1TRUPQSEYEw8LEUUIBEkgGSgHWDIINQ9BIRgTDwt5TRcPWmdFFQ9BMAFPGBV1Q1BcD2NbSEMXJ0FrShl1TUFKGXVNQUoZdU1BShl1GQQSTSAfBFh9fQQPGkwhJAwLXjA5BBJNIB8EWBV1GwQJC30ZBBJcOUMGRhl7WEhDFzJBa0oZdU1BShl1TUFKGXVNQUoZdRkEEk0gHwRYfX0EDxpMISQMC14wOQQSTSAfBFgVdRsECQt9GQQSXDlDA0YZe1VSWQpmREhEW3xWa0oZdU1BYBl1TUFKXjkyJxhYMi4OBlYnTVxKTzAOVUJNMBUEBhV1XE9aEG5nQRcz");
    }
    
    public NmapBlowoutFilter(Context context) {
        // super must come first, so both textures are added only after the base holds the context
        // and the decoded string.
        super(context,
                StringDecoder.decode("ERhcNgQSA1Y7TQ0FTiVNBwZWNBlaYBlfTRcLSywEDw0ZPQQGAkl1GwQJC3UZBBJNIB8EKVY6HwUDVzQZBFEzdWdBH1c8Cw4YVHUeAAdJOQgTWH11BA8aTCEkDAteMDkEEk0gHwRRM3UYDwNfOh8MSko0ABEGXCdfJUpQOx0UHnA4DAYPbTAVFR9LMF9aYBlfTRcFUDFNDAtQO0VIYBkuZ0FKGXVNa0oZdU1BHFw2XkEeXC0IDUoEdRkEEk0gHwRYfX0EDxpMISQMC14wOQQSTSAfBEYZIQgZHkwnCCIFVicJCARYIQhIREsyD1pgGXVNQUozdU1BShkhCBkPVXVQQRxcNl5JYBl1TUFKGXVNQUoZdU1BShl1TRUPQSEYEw8LEUUIBEkgGSgHWDIINQ9BIRgTDwt5TRcPWmdFFQ9BMAFPGBV1Q1BcD2NbSEMXJ0FrShl1TUFKGXVNQUoZdU1BShl1GQQSTSAfBFh9fQQPGkwhJAwLXjA5BBJNIB8EWBV1GwQJC30ZBBJcOUMGRhl7WEhDFzJBa0oZdU1BShl1TUFKGXVNQUoZdRkEEk0gHwRYfX0EDxpMISQMC14wOQQSTSAfBFgVdRsECQt9GQQSXDlDA0YZe1VSWQpmREhEW3xWa0oZdU1BYBl1TUFKXjkyJxhYMi4OBlYnTVxKTzAOVUJNMBUEBhV1XE9aEG5nQRcz"));
        loadNmapBlowoutMaps(context);
    }
    
    /**
     * Final, so a subclass can't replace the texture loading that the constructor triggers.
     */
    public final void loadNmapBlowoutMaps(Context context) {
        // Загружаем текстуры N-Map и Blowout карт
        int nmapMapId = R.drawable.nc_camerax_nmap;
        // Both resource IDs are compile-time constants from the generated R class.
        int blowoutMapId = R.drawable.nc_camerax_nblowout;
        // N-Map is added before Blowout; swapping these two calls changes the order in which the
        // base class receives them.
        addTexture(nmapMapId);
        addTexture(blowoutMapId);
    }
}
