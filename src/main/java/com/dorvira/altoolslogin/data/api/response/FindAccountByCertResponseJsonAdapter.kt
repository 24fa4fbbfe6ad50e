package com.dorvira.altoolslogin.data.api.response

import com.google.protobuf.b2_2

import hd.d_2

import id.JsonAdapter
import id.JsonReader
import id.JsonWriter
import id.Moshi
import id.Types

import java.io.IOException

import jd.e_2

import nf.z_2

import util.CommonUtils

@Suppress("unused", "DEPRECATION")
internal class FindAccountByCertResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<FindAccountByCertResponse>() {
    public val options: d_2 = d_2.D("loginId", "socialAccountList")

    public val stringAdapter: JsonAdapter<String?> =
            moshi.b(String::class.java, z_2.a, "loginId")

    /**
     * The adapter is requested for List<SocialAccountData>, matching the field type.
     */
    public val socialAccountListAdapter: JsonAdapter<List<SocialAccountData>> =
            moshi.b(Types.f(List::class.java, SocialAccountData::class.java), z_2.a,
                    "socialAccountList")

    public override fun a(reader: JsonReader): FindAccountByCertResponse {
        reader.h()
        var loginId: String? = null
        var socialAccountList: List<SocialAccountData>? = null
        while (reader.q()) {
            when (reader.k0(options)) {
                // No null check, so an explicit null and a missing key both leave loginId null.
                0 -> loginId = stringAdapter.a(reader)
                // An explicit null list is rejected, but an empty array passes.
                1 -> socialAccountList = socialAccountListAdapter.a(reader) ?: throw e_2.l(
                        "socialAccountList", "socialAccountList", reader)

                -1 -> {
                    reader.l0()
                    reader.n0()
                }
            }
        }
        reader.n()
        // A missing socialAccountList fails here, while a missing loginId passes through as null.
        return FindAccountByCertResponse(loginId = loginId, socialAccountList =
        socialAccountList ?: throw e_2.g("socialAccountList", "socialAccountList", reader))
    }

    @Throws(IOException::class)
    public override fun d(writer: JsonWriter, value_: FindAccountByCertResponse?) {
        // A null value writes nothing; the message asks callers to wrap the adapter with
        // nullSafe() instead.
        if (value_ == null) {
            b2_2.s("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        writer.k()
        writer.n("loginId")
        stringAdapter.d(writer, value_.loginId)
        writer.n("socialAccountList")
        socialAccountListAdapter.d(writer, value_.socialAccountList)
        writer.m()
    }

    /**
     * 47 is the text length: 20 for GeneratedJsonAdapter, 2 for the brackets, 25 for the class
     * name.
     */
    public override fun toString(): String = CommonUtils.concatWithCapacity(47,
            "GeneratedJsonAdapter(FindAccountByCertResponse)")
}
