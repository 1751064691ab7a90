/*
 * Static helpers over java.lang.reflect.Type. c reduces any type to its raw Class, and a uses c
 * and TypeUtil to find the element type of a Collection type. b compares two types structurally
 * across different Type implementations, and d builds a parameterized type from a raw class and
 * its arguments. b and c recurse through array component types, and c also through wildcard upper
 * bounds.
 */
package com.squareup.moshi;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;

import reflection.TypeUtil;

public final class t_2 {

  /**
   * Example: for ArrayList<String>, c gives ArrayList, and the Collection supertype resolved
   * against the full type is expected to be Collection<String>, so String is returned; a wildcard
   * result is replaced by its first upper bound, a non-parameterized result yields Object.class,
   * and a non-Collection raw type throws IllegalArgumentException without a message.
   */
  public static Type a(Type type) {
    Type target = type;
    Class<?> rawType = c(type);
    if (!(Collection.class.isAssignableFrom(rawType))) {
      throw new IllegalArgumentException();
    }
    Type rawType2 = TypeUtil.getGenericSupertype(target, rawType, Collection.class);

    Type resolved = TypeUtil.resolve(type, rawType, rawType2, new LinkedHashSet<>());

    if (resolved instanceof WildcardType) {
      resolved = ((WildcardType) resolved).getUpperBounds()[0];
    }
    if (resolved instanceof ParameterizedType) {
      return ((ParameterizedType) resolved).getActualTypeArguments()[0];
    } else {
      return Object.class;
    }
  }

  /**
   * The identity check covers identical objects and two nulls; otherwise the branch follows a's
   * kind, and a Class matches a GenericArrayType when their component types match, e.g.
   * String[].class against a generic String[].
   */
  public static boolean b(Type a, Type b) {
    if (a == b) {
      return true;

    } else if (a instanceof Class) {
      // For a non-array Class the component type is null, so the recursive call returns false.
      if (b instanceof GenericArrayType) {
        return b(
                ((Class) a).getComponentType(), ((GenericArrayType) b).getGenericComponentType());
      }
      return a.equals(b);

    } else if (a instanceof ParameterizedType) {
      if (!(b instanceof ParameterizedType)) {
        return false;
      }
      ParameterizedType pa = (ParameterizedType) a;
      ParameterizedType pb = (ParameterizedType) b;
      // ParameterizedTypeImpl's typeArguments field is read directly instead of through
      // getActualTypeArguments.
      Type[] aTypeArguments =
              pa instanceof TypeUtil.ParameterizedTypeImpl
                      ? ((TypeUtil.ParameterizedTypeImpl) pa).typeArguments
                      : pa.getActualTypeArguments();
      Type[] bTypeArguments =
              pb instanceof TypeUtil.ParameterizedTypeImpl
                      ? ((TypeUtil.ParameterizedTypeImpl) pb).typeArguments
                      : pb.getActualTypeArguments();
      // Owner types go through this method, so two null owners compare equal, while type arguments
      // use Arrays.equals and so rely on each element's own equals.
      return b(pa.getOwnerType(), pb.getOwnerType())
              && pa.getRawType().equals(pb.getRawType())
              && Arrays.equals(aTypeArguments, bTypeArguments);

    } else if (a instanceof GenericArrayType) {
      if (b instanceof Class) {
        return b(
                ((Class) b).getComponentType(), ((GenericArrayType) a).getGenericComponentType());

      } else if (b instanceof GenericArrayType) {
        return b(
                ((GenericArrayType) a).getGenericComponentType(),
                ((GenericArrayType) b).getGenericComponentType());

      } else {
        return false;
      }

    } else if (a instanceof WildcardType) {
      if (!(b instanceof WildcardType)) {
        return false;
      }
      WildcardType wa = (WildcardType) a;
      WildcardType wb = (WildcardType) b;
      return Arrays.equals(wa.getUpperBounds(), wb.getUpperBounds())
              && Arrays.equals(wa.getLowerBounds(), wb.getLowerBounds());

    } else if (a instanceof TypeVariable) {
      if (!(b instanceof TypeVariable)) {
        return false;
      }
      TypeVariable<?> va = (TypeVariable<?>) a;
      TypeVariable<?> vb = (TypeVariable<?>) b;
      // Type variables match only when their generic declarations are the same object and their
      // names agree, so T of one class never equals T of another.
      return va.getGenericDeclaration() == vb.getGenericDeclaration()
              && va.getName().equals(vb.getName());

    } else {
      return false;
    }
  }

  /**
   * Example: List<String>[] becomes List[].class by making a zero-length array of the component's
   * raw class; a type variable becomes Object.class whatever its bounds, and a wildcard takes its
   * first upper bound, so ? super Integer gives Object; anything else, null included, throws
   * IllegalArgumentException naming the actual class.
   */
  public static Class<?> c(Type type) {
    if (type instanceof Class<?>) {
      return (Class<?>) type;
    }

    if (type instanceof ParameterizedType) {
      ParameterizedType parameterizedType = (ParameterizedType) type;

      Type rawType = parameterizedType.getRawType();
      // The cast assumes the raw type is a Class; any other Type there throws ClassCastException.
      return (Class<?>) rawType;
    }

    if (type instanceof GenericArrayType) {
      Type componentType = ((GenericArrayType) type).getGenericComponentType();
      return Array.newInstance(c(componentType), 0).getClass();
    }

    if (type instanceof TypeVariable) {
      return Object.class;
    }

    if (type instanceof WildcardType) {
      return c(((WildcardType) type).getUpperBounds()[0]);
    }

    String className = type == null ? "null" : type.getClass().getName();
    throw new IllegalArgumentException(
            "Expected a Class, ParameterizedType, or "
                    + "GenericArrayType, but <"
                    + type
                    + "> is of type "
                    + className);
  }

  /**
   * Example: d(List.class, String.class) yields List<String> with no owner type, while a call with
   * no type arguments throws instead of producing a parameterized type with none.
   */
  public static TypeUtil.ParameterizedTypeImpl d(Class<?> rawType, Type... typeArguments) {
    if (typeArguments.length == 0) {
      throw new IllegalArgumentException("Missing type arguments for " + rawType);
    }
    return new TypeUtil.ParameterizedTypeImpl(null, rawType, typeArguments);
  }

}
