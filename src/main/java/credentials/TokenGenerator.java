package credentials;

import android.util.Base64;

import java.util.Random;

public abstract class TokenGenerator {

    private static final Random random = new Random();
    
    public static String generateToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        // 16 random bytes, URL-safe with no wrap and no padding, give a 22-character string.
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

}
