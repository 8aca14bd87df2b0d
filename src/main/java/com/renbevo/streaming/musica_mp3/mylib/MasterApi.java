/*
 * Declares an empty public class with no fields or methods.
 */
package com.renbevo.streaming.musica_mp3.mylib;

public class MasterApi {
}
