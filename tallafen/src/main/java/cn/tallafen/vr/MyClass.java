/*
 * Holds an empty main method that does nothing when run.
 */
package cn.tallafen.vr;

public class MyClass {
    public static void main(String[] args){
    }
}
