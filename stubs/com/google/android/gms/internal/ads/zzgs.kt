// Stand-in for two member-less internal types of Google's ads library that AppUtils names as
// supertypes (R8 class merging); they add nothing.
package com.google.android.gms.internal.ads

interface zzgsj

interface zzgsg
