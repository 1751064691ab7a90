/*
 * An empty class with no members.
 */
package com.elritix.data

class DataPlaceholder
