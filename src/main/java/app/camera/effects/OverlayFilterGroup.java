/*
 * Builds a camera filter whose fragment shader source comes from a decoded string constant, then
 * adds three image textures to it. The constant is decoded once when the class initializes and is
 * handed to CameraFilterBase's constructor. The constructor then calls loadOverlayTextures, which
 * adds the blackboard, overlay map and rise map resources in that fixed order.
 */
package app.camera.effects;

import android.content.Context;
import app.camera.CameraXResourceIds;
import lib.text.codec.strings.StringDecoder;

public class OverlayFilterGroup extends CameraFilterBase {

    /**
     * StringDecoder.decode runs once, during class initialization, so every instance passes the
     * same decoded shader source to the base constructor.
     */
    private static final String FRAGMENT_SHADER =
            StringDecoder.decode("a0pJJwgCA0o8Ag9KVToaEUpfOQIAHgJfZ0EcWCcUCARedQUIDVElTRcPWmdNFQ9BIRgTD3o6AhMOUDsMFQ8CX2dBH1c8Cw4YVHUeAAdJOQgTWH11BA8aTCEkDAteMDkEEk0gHwRRM3UYDwNfOh8MSko0ABEGXCdfJUpQOx0UHnA4DAYPbTAVFR9LMF9aYBkgAwgMVicAQRlYOB0ND0tnKUEDVyUYFSNUNAoEPlwtGRQYXGZWa0pMOwQHBUs4TRILVCUBBBgLEU0IBEkgGSgHWDIINQ9BIRgTDw1uZ2tKTzoEBUpUNAQPQhBfTUERM19NQRxcNllBHlwtCA1KBHUZBBJNIB8EWH19BA8aTCEkDAteMDkEEk0gHwRGGSEIGR5MJwgiBVYnCQgEWCEISFEzdU1BHFw2XkEIWwEIGQ9VdVBBHlwtGRQYXGcpSQNXJRgVI1Q0CgQ+XC0ZFBhcZ0FBHlwtGRQYXBYCDhhdPAMAHlx8QxMNW25na0oZdRkEElw5QxNKBHUZBBJNIB8EWH19BA8aTCEkDAteMDkEEk0gHwRZFXUbBAkLfQ8DPlwtCA1ES3lNFQ9BMAFPGBB8QxNRM3VNQR5cLQgNRF51UEEeXC0ZFBhcZylJA1clGBUjVDQKBD5cLRkUGFxmQUEcXDZfSQhbAQgZD1V7Ck1KTTAVBAYXMkRIRF5uZ0FKGSEIGQ9Vew9BVxkhCBkeTCcIUy4RPAMRH00cAAANXAEIGR5MJwhSRhkjCAJYETcPNQ9BMAFPCBV1GQQSXDlDA0MQew9aYDN1TUEcXDZZQQdYJR0EDgJfTUFKVDQdEQ9dex9BVxkhCBkeTCcIUy4RPAMRH00cAAANXAEIGR5MJwhVRhkjCAJYESEIGQ9Vex9NShdkW1dcD3xETxgCX01BSlQ0HREPXXsKQVcZIQgZHkwnCFMuETwDER9NHAAADVwBCBkeTCcIVUYZIwgCWBEhCBkPVXsKTUoXYERIRF5uZ0FKGTgMERpcMUMDSgR1GQQSTSAfBFh9fQQPGkwhJAwLXjA5BBJNIB8EXhV1GwQJC30ZBBJcOUMDRhl7VVJZCmZESERbbmdBShk4DBEaXDFDAEoEdVxPWgJfZ0FKGTIBPixLNAoiBVU6H0FXGTgMERpcMVZrSkQ=");

    /**
     * Textures are added only after the base constructor has taken FRAGMENT_SHADER.
     */
    public OverlayFilterGroup(Context context) {
        super(context, FRAGMENT_SHADER);
        loadOverlayTextures(context);
    }

    /**
     * Reads the three resource ids from CameraXResourceIds and passes each to addTexture in
     * sequence, so the blackboard is always added first and the rise map last.
     */
    public final void loadOverlayTextures(Context context) {
        int blackboard = CameraXResourceIds.nc_camerax_blackboard;
        int overlayMap = CameraXResourceIds.nc_camerax_overlay_map;
        int riseMap = CameraXResourceIds.nc_camerax_rise_map;

        addTexture(blackboard);
        addTexture(overlayMap);
        addTexture(riseMap);
    }
}
