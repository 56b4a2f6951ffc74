/*
 * Sets up a camera filter that uses two textures, a Walden map and a vignette map. Construction
 * runs in a fixed order: the static initializer decodes a string literal once per class load, then
 * the constructor passes the context and a decode of the same literal to CameraFilterBase. Once
 * the base exists, loadWaldenVignetteMaps adds the Walden map and then the vignette map through
 * addTexture. Both maps are Android drawable resources that are looked up by their generated R
 * IDs.
 */
package app.camera.effects;

import android.content.Context;

import app.camera.R;
import lib.text.codec.strings.StringDecoder;

/**
 * Реализация фильтра Walden + Vignette
 */
public class WaldenVignetteFilter extends CameraFilterBase {
    
    // Строка шейдера декодируется уже при загрузке класса
    static {
        // Executes a single time when the class is first loaded, before any WaldenVignetteFilter
        // constructor runs.
        StringDecoder.decode("ERhcNgQSA1Y7TQ0FTiVNBwZWNBlaYBlfTRcLSywEDw0ZPQQGAkl1GwQJC3UZBBJNIB8EKVY6HwUDVzQZBFEzdWdBH1c8Cw4YVHUeAAdJOQgTWH11BA8aTCEkDAteMDkEEk0gHwRRM3UYDwNfOh8MSko0ABEGXCdfJUpQOx0UHnA4DAYPbTAVFR9LMF9aShZ6AAAaM3UYDwNfOh8MSko0ABEGXCdfJUpQOx0UHnA4DAYPbTAVFR9LMF5aShZ6GwgNdDQda0ozdRsOA111AAADV31Ea0pCX01BShl1Z0FKGXVNFw9aZk0VD0EwAUFXGSEIGR5MJwhTLhE8AxEfTRwAAA1cAQgZHkwnCE1KTTAVFR9LMC4OBUsxBA8LTTBETxheN1ZrShl1TUFgGXVNQUpNMBUEBhloTRcPWmZFa0oZdU1BShl1TUFKGXVNQUoZdRkEEk0gHwRYfX0EDxpMISQMC14wOQQSTSAfBFgVdRsECQt9GQQSXDlDE0YZe1xXXA9jREhES3lnQUoZdU1BShl1TUFKGXVNQUoZIQgZHkwnCFMuETwDER9NHAAADVwBCBkeTCcIU0YZIwgCWBEhCBkPVXsKTUoXYERIRF55Z0FKGXVNQUoZdU1BShl1TUFKGSEIGR5MJwhTLhE8AxEfTRwAAA1cAQgZHkwnCFNGGSMIAlgRIQgZD1V7D01KF21eUlkKfERPCBBuZ0FKGXVNa0oZdU1BHFw2X0EeWnVQQUILe11BQBkhCBkeTCcIIgVWJwkIBFghCEhKFHVcT1oCX01BShl1Cw0FWCFNBUoEdQkOHhEhDk1KTTZEWmAZdU1BSk8wDlNKVToCCh9JdVBBHFw2X0kOFXUZBBJcOUMTQwJfTUFKGXUZBBJcOUMTSgR1GQQSTSAfBFh9fQQPGkwhJAwLXjA5BBJNIB8EWRV1AQ4FUiAdSERLbmdBShl1TQ0FVj4YEURAdVBBHlwtCA1EXm5nQUoZdU0VD0EwAU8NGWhNFQ9BIRgTDwsRRQgESSAZKAdYMgg1D0EhGBMPCnlNDQVWPhgRQxcyVmtKGXVNQQZWOgYUGhcsTVxKTTAVBAYXN1ZrShl1TUEeXC0IDURbXFBBHlwtGRQYXGcpSQNXJRgVI1Q0CgQ+XC0ZFBhcZkFBBlY6BhQaEHsPWmAZdU1BSjN1TUFKGTIBPixLNAoiBVU6H0FXGSMIAl4RIQgZD1V5TVBECXxWa0pEXw==");
    }
    
    public WaldenVignetteFilter(Context context) {
        // The decode is an argument to super, so it is evaluated before the base constructor
        // starts; Java allows no statement ahead of it.
        super(context,
                StringDecoder.decode("ERhcNgQSA1Y7TQ0FTiVNBwZWNBlaYBlfTRcLSywEDw0ZPQQGAkl1GwQJC3UZBBJNIB8EKVY6HwUDVzQZBFEzdWdBH1c8Cw4YVHUeAAdJOQgTWH11BA8aTCEkDAteMDkEEk0gHwRRM3UYDwNfOh8MSko0ABEGXCdfJUpQOx0UHnA4DAYPbTAVFR9LMF9aShZ6AAAaM3UYDwNfOh8MSko0ABEGXCdfJUpQOx0UHnA4DAYPbTAVFR9LMF5aShZ6GwgNdDQda0ozdRsOA111AAADV31Ea0pCX01BShl1Z0FKGXVNFw9aZk0VD0EwAUFXGSEIGR5MJwhTLhE8AxEfTRwAAA1cAQgZHkwnCE1KTTAVFR9LMC4OBUsxBA8LTTBETxheN1ZrShl1TUFgGXVNQUpNMBUEBhloTRcPWmZFa0oZdU1BShl1TUFKGXVNQUoZdRkEEk0gHwRYfX0EDxpMISQMC14wOQQSTSAfBFgVdRsECQt9GQQSXDlDE0YZe1xXXA9jREhES3lnQUoZdU1BShl1TUFKGXVNQUoZIQgZHkwnCFMuETwDER9NHAAADVwBCBkeTCcIU0YZIwgCWBEhCBkPVXsKTUoXYERIRF55Z0FKGXVNQUoZdU1BShl1TUFKGSEIGR5MJwhTLhE8AxEfTRwAAA1cAQgZHkwnCFNGGSMIAlgRIQgZD1V7D01KF21eUlkKfERPCBBuZ0FKGXVNa0oZdU1BHFw2X0EeWnVQQUILe11BQBkhCBkeTCcIIgVWJwkIBFghCEhKFHVcT1oCX01BShl1Cw0FWCFNBUoEdQkOHhEhDk1KTTZEWmAZdU1BSk8wDlNKVToCCh9JdVBBHFw2X0kOFXUZBBJcOUMTQwJfTUFKGXUZBBJcOUMTSgR1GQQSTSAfBFh9fQQPGkwhJAwLXjA5BBJNIB8EWRV1AQ4FUiAdSERLbmdBShl1TQ0FVj4YEURAdVBBHlwtCA1EXm5nQUoZdU0VD0EwAU8NGWhNFQ9BIRgTDwsRRQgESSAZKAdYMgg1D0EhGBMPCnlNDQVWPhgRQxcyVmtKGXVNQQZWOgYUGhcsTVxKTTAVBAYXN1ZrShl1TUEeXC0IDURbXFBBHlwtGRQYXGcpSQNXJRgVI1Q0CgQ+XC0ZFBhcZkFBBlY6BhQaEHsPWmAZdU1BSjN1TUFKGTIBPixLNAoiBVU6H0FXGSMIAl4RIQgZD1V5TVBECXxWa0pEXw=="));
        // Placed after super, so the textures are added to a base that already holds the context
        // and the decoded string.
        loadWaldenVignetteMaps(context);
    }
    
    /**
     * Final, so the constructor's call can't dispatch to a subclass override that might run before
     * the subclass's own fields are set.
     */
    public final void loadWaldenVignetteMaps(Context context) {
        // Загружаем текстуры Walden и Vignette карт
        int waldenMapId = R.drawable.nc_camerax_walden_map;
        int vignetteMapId = R.drawable.nc_camerax_vignette_map;
        // The Walden map is added first and the vignette map second; this order matches the order
        // in which the two IDs are read above, and reordering these calls changes the order in
        // which addTexture receives them.
        addTexture(waldenMapId);
        addTexture(vignetteMapId);
    }
}
