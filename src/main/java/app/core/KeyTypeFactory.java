package app.core;

/**
 * Binds a key proto type to its public key proto type. The public class argument is not passed to
 * the superclass.
 */
public abstract class KeyTypeFactory <KeyProtoT extends com.google.android.gms.internal.firebase_auth_api.c, PublicKeyProtoT extends com.google.android.gms.internal.firebase_auth_api.c>
   extends com.google.android.gms.internal.firebase_auth_api.h0<KeyProtoT>
{
   @SafeVarargs
   public KeyTypeFactory(Class<KeyProtoT> keyProtoClass, Class<PublicKeyProtoT> publicKeyProtoClass, com.google.android.gms.internal.firebase_auth_api.g0<?, KeyProtoT>... classPrimitiveTuples)
   {
      super(keyProtoClass, classPrimitiveTuples);
   }
}
