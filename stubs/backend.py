"""Stand-in for the app's backend: a small HTTP server answering the app's /consultant/ endpoints
from real in-memory state (users, jobs, referrals, redeems, tickets, profiles, shares) loaded from stubs/seed.json.
Start it with: python3 stubs/backend.py [port]   (default port 18080), then point the app at
http://127.0.0.1:PORT/consultant/ . State lives only in memory and is reset on every start.
"""
import datetime
import json
import os
import re
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
IMG_DIR = os.path.join(HERE, "img")
with open(os.path.join(HERE, "seed.json"), encoding="utf-8") as f:
    S = json.load(f)
S.setdefault("redeems", [])
S.setdefault("shares", {})
LOCK = threading.Lock()
PROFILE_FIELDS = ("ac_holder_name", "ac_number", "bank_name", "pan", "ac_branch", "ac_ifsc")


def today():
    return datetime.date.today().isoformat()


def find(items, key, value):
    return next((x for x in S[items] if x[key] == (value or "").strip()), None)


def user(p):
    return find("users", "user_id", p.get("user_id"))


def cat_name(job):
    c = find("categories", "business_catagory_id", job["business_catagory_id"])
    return c["cat_name"] if c else ""


def status(ref):
    return ref["steps"][-1]["status"] if ref["steps"] else ""


def redeem_date(ref):
    """Date from which the referral amount may be redeemed, or None if the candidate has not joined."""
    joined = [s for s in ref["steps"] if s["status"] == "Joined"]
    if status(ref) != "Joined" or not joined:
        return None
    job = find("jobs", "job_id", ref["job_id"])
    days = int(job["refereral_day"]) if job else 0
    return (datetime.date.fromisoformat(joined[-1]["date"]) + datetime.timedelta(days=days)).isoformat()


def pick(d, keys):
    return {k: d.get(k, "") for k in keys}


# ---- endpoints: each takes (params, host) and returns the JSON answer ----

def login_con(p, host):
    u = next((u for u in S["users"] if u["mobile"] == p.get("mobile", "").strip()
              and u["password"] == p.get("password", "")), None)
    if not u:
        return {"success": 500, "message": "Invalid mobile or password"}
    return {"success": 200, "message": "Login successful",
            **pick(u, ("user_id", "name", "email", "mobile", "member_icon"))}


def i_am(p, host):
    u = user(p)
    if not u:
        return {"success": "500", "message": "User not found", "data": []}
    return {"success": "200", "message": "Profile found",
            "data": [pick(u, ("img",) + PROFILE_FIELDS + ("name", "email", "mobile"))]}


def all_catagory_ap(p, host):
    data = [{"business_catagory_id": c["business_catagory_id"], "cat_name": c["cat_name"],
             "img": img_url(host, c["img"])} for c in S["categories"]]
    return {"success": bool(data), "data": data}


def all_slider_ap(p, host):
    data = [{"slider_name": s["slider_name"], "img": img_url(host, s["img"])} for s in S["sliders"]]
    return {"success": "true" if data else "false", "data": data}


def total_job_count(p, host):
    return {"data": [{"total": str(len(S["jobs"]))}]}


def total_refer_count(p, host):
    return {"data": [{"total": str(len(S["referrals"]))}]}


def recent_jobs(p, host):
    jobs = sorted(S["jobs"], key=lambda j: j["start_time"], reverse=True)[:5]
    return {"success": 200, "result": bool(jobs),
            "data": [pick(j, ("title", "description", "start_time", "salary")) for j in jobs]}


def all_job_ap(p, host):
    return {"success": 200, "data": [dict(pick(j, ("job_id", "business_catagory_id")), cat_name=cat_name(j),
                                          **pick(j, ("title", "location", "exp", "salary"))) for j in S["jobs"]]}


def all_job_ap_cat_wise(p, host):
    cid = p.get("category_id", "").strip()
    jobs = [j for j in S["jobs"] if j["business_catagory_id"] == cid]
    if not jobs:
        return {"success": 200, "result": False, "message": "No jobs found", "data": []}
    keys = ("job_id", "title", "location", "exp", "salary", "skill", "description",
            "referal_amount", "refereral_day", "job_code")
    return {"success": 200, "result": True, "data": [pick(j, keys) for j in jobs]}


def search_job(p, host):
    q = p.get("search", "").strip().lower()
    jobs = [j for j in S["jobs"] if q and any(q in s.lower() for s in
                                              (j["title"], j["location"], j["skill"], cat_name(j)))]
    if not jobs:
        return {"success": "500", "message": "No job found", "data": []}
    keys = ("title", "location", "referal_amount", "job_id", "refereral_day", "exp", "description",
            "salary", "skill", "job_code")
    return {"success": "200", "message": "%d jobs found" % len(jobs), "data": [pick(j, keys) for j in jobs]}


def job_refer(p, host):
    job = find("jobs", "job_id", p.get("job_id"))
    name, mobile = p.get("name", "").strip(), p.get("mobile", "").strip()
    error = ("Unknown user" if not user(p) else "Unknown job" if not job else
             "Candidate name is required" if not name else "Candidate mobile is required" if not mobile else
             "Candidate already referred for this job" if any(
                 r["job_id"] == job["job_id"] and r["mobile"] == mobile for r in S["referrals"]) else None)
    if error:
        return {"success": 500, "message": error}
    new_id = str(max((int(r["referal_id"]) for r in S["referrals"]), default=0) + 1)
    resume = p.get("_file") or {}
    S["referrals"].append({"referal_id": new_id, "user_id": p["user_id"].strip(), "job_id": job["job_id"],
                           "name": name, "email": p.get("email", "").strip(), "mobile": mobile,
                           "r_amt": p.get("r_amt", ""), "r_day": p.get("r_day", ""),
                           "resume_name": resume.get("filename", ""), "resume_size": resume.get("size", 0),
                           "steps": [{"status": "Applied", "date": today()}]})
    return {"success": 200, "message": "Candidate referred successfully"}


def my_refer(p, host):
    uid = p.get("user_id", "").strip()
    refs = sorted((r for r in S["referrals"] if r["user_id"] == uid),
                  key=lambda r: int(r["referal_id"]), reverse=True)
    if not refs:
        return {"success": 500, "result": False, "message": "No referrals found", "data": []}
    data = []
    for r in refs:
        job = find("jobs", "job_id", r["job_id"]) or {}
        data.append(dict(pick(r, ("referal_id", "name", "email", "mobile")), status=status(r),
                         title=job.get("title", ""), job_code=job.get("job_code", ""),
                         updated_code=job.get("job_code", ""), r_amt=job.get("referal_amount", "")))
    return {"success": 200, "result": True, "message": "%d referrals" % len(refs), "data": data}


def referal_progress_bar(p, host):
    r = find("referrals", "referal_id", p.get("referal_id"))
    if not r:
        return {"success": "500", "message": "Referral not found", "data": []}
    return {"success": "200", "message": "Progress found", "data": [dict(s) for s in r["steps"]]}


def get_reedeem_message(p, host):
    r = find("referrals", "referal_id", p.get("referal"))
    if not r:
        return {"success": 500, "data": []}
    job = find("jobs", "job_id", r["job_id"]) or {}
    amt, when = job.get("referal_amount", ""), redeem_date(r)
    msg = ("Referral amount Rs.%s can be redeemed from %s" % (amt, when) if when else
           "Referral amount Rs.%s can be redeemed %s days after the candidate joins" % (amt, job.get("refereral_day", "")))
    return {"success": 200, "data": [{"msg": msg}]}


def redeem_validater(p, host):
    r = find("referrals", "referal_id", p.get("referal_id"))
    when = redeem_date(r) if r else None
    return {"success": "200", "data": when} if when else {"success": "500", "data": ""}


def make_redeem(p, host):
    r = find("referrals", "referal_id", p.get("referal_id"))
    if not r or r["user_id"] != p.get("user_id", "").strip():
        return {"success": 500, "message": "Referral not found"}
    when = redeem_date(r)
    if not when or today() < when:
        return {"success": 500, "message": "Trying to redeem before date"}
    if any(x["referal_id"] == r["referal_id"] for x in S["redeems"]):
        return {"success": 500, "message": "Redeem already requested"}
    S["redeems"].append({"referal_id": r["referal_id"], "user_id": r["user_id"], "date": today()})
    return {"success": 200, "message": "Redeem request sent"}


def update_my_profile(p, host):
    u = user(p)
    if not u:
        return {"success": 500, "message": "User not found"}
    for k in PROFILE_FIELDS:
        if k in p:
            u[k] = p[k]
    if p.get("img", "").strip():
        u["img"] = p["img"].strip()
    return {"success": 200, "message": "Profile updated"}


def support(p, host):
    subject, query = p.get("subject", "").strip(), p.get("query", "").strip()
    error = "User not found" if not user(p) else "Subject is required" if not subject else \
        "Query is required" if not query else None
    if error:
        return {"success": "500", "message": error}
    S["tickets"].append({"user_id": p["user_id"].strip(), "support_name": p.get("name", ""), "remark": "",
                         "mobile_no": p.get("mobile", ""), "subject": subject, "query": query})
    return {"success": "200", "message": "Support request received"}


def gethelptokendetails(p, host):
    uid = p.get("user_id", "").strip()
    tickets = [t for t in S["tickets"] if t["user_id"] == uid][::-1]
    return {"success": 200, "data": [pick(t, ("support_name", "remark", "mobile_no", "subject")) for t in tickets]}


def abt_us(p, host):
    return {"success": "200", "data": S["about"]}


def share_referal(p, host):
    u = user(p)
    if not u:
        return {"success": "500", "message": "User not found"}
    count = p.get("referal_id", "").strip()
    updated = count.isdigit()
    if updated:
        S["shares"][u["user_id"]] = int(count)
    return {"success": "200", "message": "Share count updated" if updated else "Share count",
            "my_total_share": str(S["shares"].get(u["user_id"], 0))}


ENDPOINTS = {f.__name__: f for f in (
    login_con, i_am, all_catagory_ap, all_slider_ap, total_job_count, total_refer_count, recent_jobs,
    all_job_ap, all_job_ap_cat_wise, search_job, job_refer, my_refer, referal_progress_bar,
    get_reedeem_message, redeem_validater, make_redeem, update_my_profile, support,
    gethelptokendetails, abt_us, share_referal)}


def img_url(host, name):
    return "http://%s/consultant/img/%s" % (host, name)


def parse_multipart(body, ctype):
    """Text parts become str values; the (first) file part becomes p['_file'] = {filename, size}."""
    m = re.search(r'boundary="?([^";]+)"?', ctype)
    params = {}
    if not m:
        return params
    for part in body.split(b"--" + m.group(1).encode())[1:]:
        if part.startswith(b"--"):
            break
        head, _, data = part.lstrip(b"\r\n").partition(b"\r\n\r\n")
        if data.endswith(b"\r\n"):
            data = data[:-2]
        head = head.decode("utf-8", "replace")
        name = re.search(r'\bname="([^"]*)"', head)
        filename = re.search(r'\bfilename="([^"]*)"', head)
        if filename:
            params.setdefault("_file", {"filename": filename.group(1), "size": len(data)})
        elif name:
            params[name.group(1)] = data.decode("utf-8", "replace")
    return params


class Handler(BaseHTTPRequestHandler):
    def log_message(self, *args):
        pass

    def send(self, code, body, ctype="application/json; charset=utf-8"):
        if not isinstance(body, bytes):
            body = json.dumps(body).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def handle_any(self, body):
        segments = [s for s in urlsplit(self.path).path.split("/") if s]
        name = segments[-1] if segments else ""
        if len(segments) >= 2 and segments[-2] == "img":
            path = os.path.join(IMG_DIR, os.path.basename(name))
            if self.command == "GET" and name.endswith(".png") and os.path.isfile(path):
                with open(path, "rb") as f:
                    return self.send(200, f.read(), "image/png")
            return self.send(404, {"success": 404, "message": "Unknown endpoint"})
        if name not in ENDPOINTS:
            return self.send(404, {"success": 404, "message": "Unknown endpoint"})
        ctype = self.headers.get("Content-Type", "")
        if ctype.lower().startswith("multipart/form-data"):
            params = parse_multipart(body, ctype)
        else:
            params = {k: v[0] for k, v in parse_qs(body.decode("utf-8", "replace"), keep_blank_values=True).items()}
        host = self.headers.get("Host", "127.0.0.1:%d" % self.server.server_address[1])
        with LOCK:
            answer = ENDPOINTS[name](params, host)
        self.send(200, answer)

    def do_GET(self):
        self.handle_any(b"")

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        self.handle_any(self.rfile.read(length) if length > 0 else b"")


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 18080
    ThreadingHTTPServer.allow_reuse_address = True
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("Backend stand-in on http://127.0.0.1:%d/consultant/" % port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
