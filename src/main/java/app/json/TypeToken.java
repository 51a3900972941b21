/*
 * Wraps a java.lang.reflect.Type so generic types can be passed around and compared. A token is
 * made either by subclassing anonymously, as in new TypeToken<List<String>>() {}, or through
 * fromClass and fromType. Each constructor fixes the type, its Class form and its hash at
 * creation. Equality compares the stored types through $Gson$Types.equals.
 */
package app.json;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {
   final Type rawType;
   final Class rawClass;
   final int cachedHash;

   protected TypeToken() {
      this.rawType = captureSuperclassType(this.getClass());
      this.rawClass = $Gson$Types.k(this.rawType);
      this.cachedHash = this.rawType.hashCode();
   }

   TypeToken(Type type) {
      this.rawType = $Gson$Types.b((Type) com.google.gson.internal.a_2.b(type));
      this.rawClass = $Gson$Types.k(this.rawType);
      this.cachedHash = this.rawType.hashCode();
   }

   public static TypeToken fromClass(Class type) {
      return new TypeToken(type);
   }

   public static TypeToken fromType(Type type) {
      return new TypeToken(type);
   }

   // Reads the type argument that an anonymous subclass passes to TypeToken.
   static Type captureSuperclassType(Class subclass) {
      Type superclass = subclass.getGenericSuperclass();
      // A subclass declared without a type argument has a plain Class as its superclass, so there
      // is no argument to read. Otherwise the first actual argument is taken; for new
      // TypeToken<List<String>>() {} that is List<String>.
      if (superclass instanceof Class) {
         throw new RuntimeException("Missing type parameter.");
      } else {
         return $Gson$Types.b(((ParameterizedType)superclass).getActualTypeArguments()[0]);
      }
   }

   public final Class getRawType() {
       return this.rawClass;
   }

   public final Type getType() {
      return this.rawType;
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof TypeToken && $Gson$Types.equals(this.rawType, ((TypeToken)other).rawType);
   }

   @Override
   public final int hashCode() {
      return this.cachedHash;
   }

   @Override
   public final String toString() {
      return $Gson$Types.u(this.rawType);
   }
}
