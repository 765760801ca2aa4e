{"data": [
  {"text": "A", "children": [
   {"id": "Afghanistan", "code": 93},
   {"id": "Albania", "code": 355},
   {"id": "Algeria", "code": 213},
   {"id": "Andorra", "code": 376},
   {"id": "Angola", "code": 244},
   {"id": "Argentina", "code": 54},
   {"id": "Armenia", "code": 374},
   {"id": "Australia", "code": 61},
   {"id": "Austria", "code": 43},
   {"id": "Azerbaijan", "code": 994}
  ]},
  {"text": "B", "children": [
   {"id": "Bahrain", "code": 973},
   {"id": "Bangladesh", "code": 880},
   {"id": "Belarus", "code": 375},
   {"id": "Belgium", "code": 32},
   {"id": "Belize", "code": 501},
   {"id": "Benin", "code": 229},
   {"id": "Bhutan", "code": 975},
   {"id": "Bolivia", "code": 591},
   {"id": "Bosnia and Herzegovina", "code": 387},
   {"id": "Botswana", "code": 267},
   {"id": "Brazil", "code": 55},
   {"id": "Brunei", "code": 673},
   {"id": "Bulgaria", "code": 359},
   {"id": "Burkina Faso", "code": 226},
   {"id": "Burundi", "code": 257}
  ]},
  {"text": "C", "children": [
   {"id": "Cambodia", "code": 855},
   {"id": "Cameroon", "code": 237},
   {"id": "Canada", "code": 1},
   {"id": "Cape Verde", "code": 238},
   {"id": "Central African Republic", "code": 236},
   {"id": "Chad", "code": 235},
   {"id": "Chile", "code": 56},
   {"id": "China", "code": 86},
   {"id": "Colombia", "code": 57},
   {"id": "Comoros", "code": 269},
   {"id": "Congo", "code": 242},
   {"id": "Congo (DRC)", "code": 243},
   {"id": "Costa Rica", "code": 506},
   {"id": "Croatia", "code": 385},
   {"id": "Cuba", "code": 53},
   {"id": "Cyprus", "code": 357},
   {"id": "Czech Republic", "code": 420}
  ]},
  {"text": "D", "children": [
   {"id": "Denmark", "code": 45},
   {"id": "Djibouti", "code": 253},
   {"id": "Dominican Republic", "code": 1}
  ]},
  {"text": "E", "children": [
   {"id": "Ecuador", "code": 593},
   {"id": "Egypt", "code": 20},
   {"id": "El Salvador", "code": 503},
   {"id": "Equatorial Guinea", "code": 240},
   {"id": "Eritrea", "code": 291},
   {"id": "Estonia", "code": 372},
   {"id": "Ethiopia", "code": 251}
  ]},
  {"text": "F", "children": [
   {"id": "Fiji", "code": 679},
   {"id": "Finland", "code": 358},
   {"id": "France", "code": 33}
  ]},
  {"text": "G", "children": [
   {"id": "Gabon", "code": 241},
   {"id": "Gambia", "code": 220},
   {"id": "Georgia", "code": 995},
   {"id": "Germany", "code": 49},
   {"id": "Ghana", "code": 233},
   {"id": "Greece", "code": 30},
   {"id": "Guatemala", "code": 502},
   {"id": "Guinea", "code": 224},
   {"id": "Guinea-Bissau", "code": 245},
   {"id": "Guyana", "code": 592}
  ]},
  {"text": "H", "children": [
   {"id": "Haiti", "code": 509},
   {"id": "Honduras", "code": 504},
   {"id": "Hong Kong (China)", "code": 852},
   {"id": "Hungary", "code": 36}
  ]},
  {"text": "I", "children": [
   {"id": "Iceland", "code": 354},
   {"id": "India", "code": 91},
   {"id": "Indonesia", "code": 62},
   {"id": "Iran", "code": 98},
   {"id": "Iraq", "code": 964},
   {"id": "Ireland", "code": 353},
   {"id": "Israel", "code": 972},
   {"id": "Italy", "code": 39},
   {"id": "Ivory Coast", "code": 225}
  ]},
  {"text": "J", "children": [
   {"id": "Jamaica", "code": 1},
   {"id": "Japan", "code": 81},
   {"id": "Jordan", "code": 962}
  ]},
  {"text": "K", "children": [
   {"id": "Kazakhstan", "code": 7},
   {"id": "Kenya", "code": 254},
   {"id": "Kuwait", "code": 965},
   {"id": "Kyrgyzstan", "code": 996}
  ]},
  {"text": "L", "children": [
   {"id": "Laos", "code": 856},
   {"id": "Latvia", "code": 371},
   {"id": "Lebanon", "code": 961},
   {"id": "Lesotho", "code": 266},
   {"id": "Liberia", "code": 231},
   {"id": "Libya", "code": 218},
   {"id": "Liechtenstein", "code": 423},
   {"id": "Lithuania", "code": 370},
   {"id": "Luxembourg", "code": 352}
  ]},
  {"text": "M", "children": [
   {"id": "Macau (China)", "code": 853},
   {"id": "Madagascar", "code": 261},
   {"id": "Malawi", "code": 265},
   {"id": "Malaysia", "code": 60},
   {"id": "Maldives", "code": 960},
   {"id": "Mali", "code": 223},
   {"id": "Malta", "code": 356},
   {"id": "Mauritania", "code": 222},
   {"id": "Mauritius", "code": 230},
   {"id": "Mexico", "code": 52},
   {"id": "Moldova", "code": 373},
   {"id": "Monaco", "code": 377},
   {"id": "Mongolia", "code": 976},
   {"id": "Montenegro", "code": 382},
   {"id": "Morocco", "code": 212},
   {"id": "Mozambique", "code": 258},
   {"id": "Myanmar", "code": 95}
  ]},
  {"text": "N", "children": [
   {"id": "Namibia", "code": 264},
   {"id": "Nepal", "code": 977},
   {"id": "Netherlands", "code": 31},
   {"id": "New Zealand", "code": 64},
   {"id": "Nicaragua", "code": 505},
   {"id": "Niger", "code": 227},
   {"id": "Nigeria", "code": 234},
   {"id": "North Macedonia", "code": 389},
   {"id": "Norway", "code": 47}
  ]},
  {"text": "O", "children": [
   {"id": "Oman", "code": 968}
  ]},
  {"text": "P", "children": [
   {"id": "Pakistan", "code": 92},
   {"id": "Palestine", "code": 970},
   {"id": "Panama", "code": 507},
   {"id": "Papua New Guinea", "code": 675},
   {"id": "Paraguay", "code": 595},
   {"id": "Peru", "code": 51},
   {"id": "Philippines", "code": 63},
   {"id": "Poland", "code": 48},
   {"id": "Portugal", "code": 351}
  ]},
  {"text": "Q", "children": [
   {"id": "Qatar", "code": 974}
  ]},
  {"text": "R", "children": [
   {"id": "Romania", "code": 40},
   {"id": "Russia", "code": 7},
   {"id": "Rwanda", "code": 250}
  ]},
  {"text": "S", "children": [
   {"id": "Saudi Arabia", "code": 966},
   {"id": "Senegal", "code": 221},
   {"id": "Serbia", "code": 381},
   {"id": "Seychelles", "code": 248},
   {"id": "Sierra Leone", "code": 232},
   {"id": "Singapore", "code": 65},
   {"id": "Slovakia", "code": 421},
   {"id": "Slovenia", "code": 386},
   {"id": "Somalia", "code": 252},
   {"id": "South Africa", "code": 27},
   {"id": "South Korea", "code": 82},
   {"id": "South Sudan", "code": 211},
   {"id": "Spain", "code": 34},
   {"id": "Sri Lanka", "code": 94},
   {"id": "Sudan", "code": 249},
   {"id": "Suriname", "code": 597},
   {"id": "Sweden", "code": 46},
   {"id": "Switzerland", "code": 41},
   {"id": "Syria", "code": 963}
  ]},
  {"text": "T", "children": [
   {"id": "Taiwan (China)", "code": 886},
   {"id": "Tajikistan", "code": 992},
   {"id": "Tanzania", "code": 255},
   {"id": "Thailand", "code": 66},
   {"id": "Togo", "code": 228},
   {"id": "Trinidad and Tobago", "code": 1},
   {"id": "Tunisia", "code": 216},
   {"id": "Turkey", "code": 90},
   {"id": "Turkmenistan", "code": 993}
  ]},
  {"text": "U", "children": [
   {"id": "Uganda", "code": 256},
   {"id": "Ukraine", "code": 380},
   {"id": "United Arab Emirates", "code": 971},
   {"id": "United Kingdom", "code": 44},
   {"id": "United States", "code": 1},
   {"id": "Uruguay", "code": 598},
   {"id": "Uzbekistan", "code": 998}
  ]},
  {"text": "V", "children": [
   {"id": "Venezuela", "code": 58},
   {"id": "Vietnam", "code": 84}
  ]},
  {"text": "Y", "children": [
   {"id": "Yemen", "code": 967}
  ]},
  {"text": "Z", "children": [
   {"id": "Zambia", "code": 260},
   {"id": "Zimbabwe", "code": 263}
  ]}
]}
