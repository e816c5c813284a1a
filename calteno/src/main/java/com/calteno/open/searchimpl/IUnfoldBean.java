/*
 * Empty marker interface that declares no members.
 */
package com.calteno.open.searchimpl;

public interface IUnfoldBean {

}
