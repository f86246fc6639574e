/*
 * Defines sixty-two public static final String fields and no methods. Each field's value comes
 * from one call to StringDecoder.decode with two byte arrays, so other classes only ever read
 * these fields. The values are fixed once the class has been initialized and stay the same for as
 * long as the class is loaded.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/** String constants decoded from byte arrays when the class is initialized. */
public class EncryptedStrings {
    /**
     * The initializer is a method call, not a constant expression, so the compiler does not copy
     * this value into other classes. Every use reads the field at run time. The JVM runs the
     * initializers in declaration order, from this field down to encryptedString62, the first time
     * any field here is read. If decode throws for any one field, class initialization fails with
     * ExceptionInInitializerError. Later uses of the class then fail with NoClassDefFoundError, so
     * none of the fields can be read, not only the one whose decode failed.
     */
    public static final String encryptedString01 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString02 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString03 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString04 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString05 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString06 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString07 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString08 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString09 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString10 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString11 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString12 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString13 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString14 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString15 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString16 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString17 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString18 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString19 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString20 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString21 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString22 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString23 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString24 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString25 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString26 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString27 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString28 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString29 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString30 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString31 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString32 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString33 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString34 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString35 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString36 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString37 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString38 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString39 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString40 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString41 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString42 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString43 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString44 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString45 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString46 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString47 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString48 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString49 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString50 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString51 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString52 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString53 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString54 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString55 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString56 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString57 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString58 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    @Deprecated
    public static final String encryptedString59 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString60 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    public static final String encryptedString61 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
    /**
     * This is the last initializer, so its decode call runs after all the earlier ones, and a
     * field added below it would run later still. If another field's initializer read a field
     * declared after itself, it would see null, because that field's initializer has not run yet.
     */
    public static final String encryptedString62 = StringDecoder.decode(new byte[]{
        }, new byte[]{});
}
