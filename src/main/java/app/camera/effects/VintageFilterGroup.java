/*
 * Builds a camera filter from a decoded fragment shader string and five image textures. The static
 * constant is decoded when the class initializes and is passed to CameraFilterBase's constructor.
 * After that call returns, the constructor runs loadEffectTextures, which adds the vignette map,
 * metal, soft light, edge burn and curves resources in a fixed order. The structure matches the
 * overlay filter group, differing only in the shader constant and in the number and choice of
 * textures.
 */
package app.camera.effects;

import android.content.Context;
import app.camera.CameraXResourceIds;
import lib.text.codec.strings.StringDecoder;

public class VintageFilterGroup extends CameraFilterBase {

    /**
     * Decoded a single time when the class is initialized; every instance shares this source, and
     * it is what the base constructor receives.
     */
    private static final String FRAGMENT_SHADER =
            StringDecoder.decode("ERhcNgQSA1Y7TQ0FTiVNBwZWNBlaYBlfTRcLSywEDw0ZPQQGAkl1GwQJC3UZBBJNIB8EKVY6HwUDVzQZBFEzdWdBH1c8Cw4YVHUeAAdJOQgTWH11BA8aTCEkDAteMDkEEk0gHwRRM3UYDwNfOh8MSko0ABEGXCdfJUpQOx0UHnA4DAYPbTAVFR9LMF9aShZ6HhQeSzogABoCX00UBFAzAhMHGSYMDBpVMB9TLhk8AxEfTRwAAA1cAQgZHkwnCFJRGXpCEh9NJwIsD000AVpgGSADCAxWJwBBGVg4HQ0PS2cpQQNXJRgVI1Q0CgQ+XC0ZFBhcYVZBRRYmAgcedTwKCR4zdRgPA186HwxKSjQAEQZcJ18lSlA7HRQecDgMBg9tMBUVH0swWFpKFnoeFB5LOigFDVw3GBMEM3UYDwNfOh8MSko0ABEGXCdfJUpQOx0UHnA4DAYPbTAVFR9LMFtaShZ6HhQeSzouFBhPMB5rSjN1Gw4DXXUAAANXfURrSkJfTUFKGXVnQUoZdU0XD1pmTRUPQTABQVcZIQgZHkwnCFMuETwDER9NHAAADVwBCBkeTCcITUpNMBUVH0swLg4FSzEEDwtNMERPGF43VmtKGXVNQWAZdU1BSk8wDlNKTTZNXEoRZ0NRShN1GQQSTSAfBClWOh8FA1c0GQRDGXhNUEQJbmdBShl1TQcGVjQZQQ4ZaE0FBU19GQJGGSEOSFEzdU1BShkjCAJYGTkCDgFMJU1cSk8wDlNCXXlNFQ9BMAFPGBBuZ0FKGXVNFQ9BMAFPGBloTRUPQSEYEw8LEUUIBEkgGSgHWDIINQ9BIRgTDwt5TQ0FVj4YEUMXJ1ZrShl1TUEGVjoGFBoXLE1cSk0wFQQGFzJWa0oZdU1BHlwtCA1EXnVQQR5cLRkUGFxnKUkDVyUYFSNUNAoEPlwtGRQYXGdBQQZWOgYUGhB7ClpgGXVNQUpVOgIKH0l7FEFXGSEIGQ9Vew9aYBl1TUFKTTAVBAYXN2RcSk0wFRUfSzBfJUJQOx0UHnA4DAYPbTAVFR9LMF9NSlU6AgofSXxDA1EzdU1BShlfTUFKGXUbBAkKdR8GCGknBAwPGWhNFw9aZkVRRAhlXFhGGWVDUUYZZUNRQwJ1Z0FKGXVNBwZWNBlBBxloTQUFTX0bBAkKfUNSRhl7WFhGGXtcUEMVdRkEElw5QxMNW3xNTEoJe11SWgxtVmtKGXVNQR5cLQgNSgR1AAgSESEIGQ9VeU0TDVsFHwgHXHVGQQcVdV1PWQt8VmtKGXVNQWAZdU1BSk8wDlJKVDAZAAYZaE0VD0EhGBMPCxFFCARJIBkoB1gyCDUPQSEYEw8KeU0VD0EhGBMPejoCEw5QOwwVDxB7HwYIAl9NQUoZdRkEElw5QxNKBHUZBBJNIB8EWH19BA8aTCEkDAteMDkEEk0gHwReFXUbBAkLfQAEHlg5QxNGGSEIGQ9Vex9IQxcnVmtKGXVNQR5cLQgNRF51UEEeXC0ZFBhcZylJA1clGBUjVDQKBD5cLRkUGFxhQUEcXDZfSQdcIQwNRF55TRUPQTABTw0QfEMGUTN1TUFKGSEIGQ9Vew9BVxkhCBkeTCcIUy4RPAMRH00cAAANXAEIGR5MJwhVRhkjCAJYETgIFQtVew9NSk0wFQQGFzdESERbbmdBShl1TWtKGXVNQR5cLQgNSgR1GQQSXDlNS0pNMBUVH0swXyVCUDsdFB5wOAwGD20wFRUfSzBYTUpNMBUVH0swLg4FSzEEDwtNMERPGF43VmtKGXVNQWAZdU1BSk0wFQQGFydNXEpNMBUVH0swXyVCUDsdFB5wOAwGD20wFRUfSzBbTUpPMA5TQk0wFQQGFydBQUQIY1tXXBB8QxNRM3VNQUoZIQgZD1V7CkFXGSEIGR5MJwhTLhE8AxEfTRwAAA1cAQgZHkwnCFdGGSMIAlgRIQgZD1V7Ck1KF2BESERebmdBShl1TRUPQTABTwgZaE0VD0EhGBMPCxFFCARJIBkoB1gyCDUPQSEYEw8PeU0XD1pnRRUPQTABTwgVdUNZWQpmXkhDFzdWa0oZdU1BYBl1TUFKM3VNQUoZMgE+LEs0CiIFVTofQVcZIwgCXhEhCBkPVXlNUEQJfFZrSkRf");

    /**
     * The base constructor runs with FRAGMENT_SHADER first, so textures are only added to an already
     * initialized base.
     */
    public VintageFilterGroup(Context context) {
        super(context, FRAGMENT_SHADER);
        loadEffectTextures(context);
    }

    /**
     * Reads five resource ids into locals first, then adds them in the same order they were read,
     * so the vignette map is always the first texture added and the curves resource the last.
     */
    public final void loadEffectTextures(Context context) {
        int vignette = CameraXResourceIds.nc_camerax_vignette_map;
        int sutro = CameraXResourceIds.nc_camerax_sutro_metal;
        int softLight = CameraXResourceIds.nc_camerax_soft_light;
        int edgeBurn = CameraXResourceIds.nc_camerax_sutro_edge_burn;
        int sutroCurves = CameraXResourceIds.nc_camerax_sutro_curves;

        addTexture(vignette);
        addTexture(sutro);
        addTexture(softLight);
        addTexture(edgeBurn);
        addTexture(sutroCurves);
    }
}
