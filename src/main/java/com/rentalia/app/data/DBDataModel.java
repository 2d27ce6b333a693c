/*
 * Empty base type with no fields or methods; ChatBoxAndUser extends it.
 */
package com.rentalia.app.data;

public class DBDataModel {

}
