package com.bellatia.libjee.utils;

import java.util.ArrayList;

/**
 * This class only differs from {@link ArrayList} in name.
 */
public final class ObjectList<E> extends ArrayList<E> {

}
