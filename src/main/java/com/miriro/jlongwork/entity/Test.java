/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.miriro.jlongwork.entity;

public class Test {
}
