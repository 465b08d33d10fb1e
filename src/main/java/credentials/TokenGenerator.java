package credentials;

import android.util.Base64;

import java.util.Random;

public abstract class TokenGenerator {

    private static final Random random = new Random();
    
    public static String generateToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        // 16 random bytes; flags 11 are URL_SAFE, NO_WRAP and NO_PADDING, which give a
        // 22-character string.
        return Base64.encodeToString(bytes, 11);
    }

}
