/*
 * Sets up a camera filter that uses one lookup texture. The constructor passes the context and a
 * string returned by StringDecoder.decode to CameraFilterBase, then adds the Kelvin map drawable
 * through addTexture. The same string literal is also decoded once, in a static initializer, when
 * the class is loaded.
 */
package app.camera.effects;

import android.content.Context;

import app.camera.R;
import lib.text.codec.strings.StringDecoder;

/**
 * Реализация фильтра Kelvin
 */
public class KelvinFilter extends CameraFilterBase {
    
    // Строка шейдера декодируется уже при загрузке класса
    static {
        // Runs once per class load, before the first constructor call, so this decode happens even
        // if no KelvinFilter is ever built.
        StringDecoder.decode("ERhcNgQSA1Y7TQ0FTiVNBwZWNBlaYBlfTRcLSywEDw0ZPQQGAkl1GwQJC3UZBBJNIB8EKVY6HwUDVzQZBFEzdWdBH1c8Cw4YVHUeAAdJOQgTWH11BA8aTCEkDAteMDkEEk0gHwRRM3UYDwNfOh8MSko0ABEGXCdfJUpQOx0UHnA4DAYPbTAVFR9LMF9aYBlfTRcFUDFNDAtQO0VIYBkuZ0FKGXVNFw9aZk0VD0EwAUFXGSEIGR5MJwhTLhE8AxEfTRwAAA1cAQgZHkwnCE1KTTAVFR9LMC4OBUsxBA8LTTBETxheN1ZrShl1TUFgGXVNQUpPMA5TSlU6AgofSW5nQUoZdU0NBVY+GBFEQHVQQUQMbmdBShl1TWtKGXVNQQZWOgYUGhctTVxKTTAVBAYXJ1ZrShl1TUEeXC0IDURLdVBBHlwtGRQYXGcpSQNXJRgVI1Q0CgQ+XC0ZFBhcZ0FBBlY6BhQaEHsfWmAZdU1BSjN1TUFKGTkCDgFMJUMZSgR1GQQSXDlDBlEzdU1BShkhCBkPVXsKQVcZIQgZHkwnCFMuETwDER9NHAAADVwBCBkeTCcIU0YZOQIOAUwlRE8NAl9NQUoZdWdBShl1TQ0FVj4YEURBdVBBHlwtCA1EW25nQUoZdU0VD0EwAU8IGWhNFQ9BIRgTDwsRRQgESSAZKAdYMgg1D0EhGBMPC3lNDQVWPhgRQxc3VmtKGXVNQWAZdU1BSl45MicYWDIuDgZWJ01cSk8wDlVCTTAVBAYVdVxPWhBuZ0EXMw==");
    }
    
    public KelvinFilter(Context context) {
        // Java requires super to run first, so the base is built from the context and the decoded
        // string before any texture is added.
        super(context,
                StringDecoder.decode("ERhcNgQSA1Y7TQ0FTiVNBwZWNBlaYBlfTRcLSywEDw0ZPQQGAkl1GwQJC3UZBBJNIB8EKVY6HwUDVzQZBFEzdWdBH1c8Cw4YVHUeAAdJOQgTWH11BA8aTCEkDAteMDkEEk0gHwRRM3UYDwNfOh8MSko0ABEGXCdfJUpQOx0UHnA4DAYPbTAVFR9LMF9aYBlfTRcFUDFNDAtQO0VIYBkuZ0FKGXVNFw9aZk0VD0EwAUFXGSEIGR5MJwhTLhE8AxEfTRwAAA1cAQgZHkwnCE1KTTAVFR9LMC4OBUsxBA8LTTBETxheN1ZrShl1TUFgGXVNQUpPMA5TSlU6AgofSW5nQUoZdU0NBVY+GBFEQHVQQUQMbmdBShl1TWtKGXVNQQZWOgYUGhctTVxKTTAVBAYXJ1ZrShl1TUEeXC0IDURLdVBBHlwtGRQYXGcpSQNXJRgVI1Q0CgQ+XC0ZFBhcZ0FBBlY6BhQaEHsfWmAZdU1BSjN1TUFKGTkCDgFMJUMZSgR1GQQSXDlDBlEzdU1BShkhCBkPVXsKQVcZIQgZHkwnCFMuETwDER9NHAAADVwBCBkeTCcIU0YZOQIOAUwlRE8NAl9NQUoZdWdBShl1TQ0FVj4YEURBdVBBHlwtCA1EW25nQUoZdU0VD0EwAU8IGWhNFQ9BIRgTDwsRRQgESSAZKAdYMgg1D0EhGBMPC3lNDQVWPhgRQxc3VmtKGXVNQWAZdU1BSl45MicYWDIuDgZWJ01cSk8wDlVCTTAVBAYVdVxPWhBuZ0EXMw=="));
        // Runs only after the base constructor has returned, so addTexture acts on an initialised
        // CameraFilterBase.
        loadKelvinMap(context);
    }
    
    /**
     * Being final, this method can't be overridden by a subclass, so the constructor's call always
     * reaches this body.
     */
    public final void loadKelvinMap(Context context) {
        // Загружаем текстуру Kelvin карты
        addTexture(R.drawable.nc_camerax_kelvin_map);
    }
}
